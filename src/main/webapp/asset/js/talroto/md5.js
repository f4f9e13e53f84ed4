/* MD5 (RFC 1321) of the UTF-8 bytes of a string, as lower-case hex. */
function md5(str) {
    var s = unescape(encodeURIComponent(str)), n = s.length, w = [], i, j;
    var len = (((n + 8) >> 6) + 1) * 16;
    for (i = 0; i < len; i++) w[i] = 0;
    for (i = 0; i < n; i++) w[i >> 2] |= s.charCodeAt(i) << ((i % 4) * 8);
    w[n >> 2] |= 0x80 << ((n % 4) * 8);
    w[len - 2] = n * 8;
    var S = [7, 12, 17, 22, 5, 9, 14, 20, 4, 11, 16, 23, 6, 10, 15, 21], K = [];
    for (i = 0; i < 64; i++) K[i] = Math.floor(Math.abs(Math.sin(i + 1)) * 4294967296) | 0;
    var h = [0x67452301, 0xefcdab89 | 0, 0x98badcfe | 0, 0x10325476];
    for (j = 0; j < len; j += 16) {
        var a = h[0], b = h[1], c = h[2], d = h[3];
        for (i = 0; i < 64; i++) {
            var r = i >> 4, f, g;
            if (r === 0) { f = (b & c) | (~b & d); g = i; }
            else if (r === 1) { f = (d & b) | (~d & c); g = (5 * i + 1) % 16; }
            else if (r === 2) { f = b ^ c ^ d; g = (3 * i + 5) % 16; }
            else { f = c ^ (b | ~d); g = (7 * i) % 16; }
            var x = (a + f + K[i] + w[j + g]) | 0, sh = S[r * 4 + i % 4];
            a = d; d = c; c = b;
            b = (b + ((x << sh) | (x >>> (32 - sh)))) | 0;
        }
        h[0] = (h[0] + a) | 0; h[1] = (h[1] + b) | 0; h[2] = (h[2] + c) | 0; h[3] = (h[3] + d) | 0;
    }
    var out = '';
    for (i = 0; i < 16; i++) out += ('0' + ((h[i >> 2] >>> ((i % 4) * 8)) & 255).toString(16)).slice(-2);
    return out;
}
