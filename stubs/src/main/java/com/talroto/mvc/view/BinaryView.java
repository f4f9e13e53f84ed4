/* Stand-in for the talroto framework (com.talroto.mvc), written for JCDP from its callers. */
package com.talroto.mvc.view;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.file.Files;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** The bytes of a file; "" as content disposition means inline, "attachment" a download. */
public class BinaryView implements View {
    private File file;
    private String contentType;
    private String contentDisposition;

    /** The view of that file, or null when there is no such file. */
    public static BinaryView loadFromFile(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        BinaryView view = new BinaryView();
        view.file = file;
        return view;
    }

    public String getFileName() {
        return file.getName();
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setContentDisposition(String contentDisposition) {
        this.contentDisposition = contentDisposition;
    }

    @Override
    public void render(HttpServletRequest request, HttpServletResponse response) throws IOException {
        if (contentType != null) {
            response.setContentType(contentType);
        }
        if (contentDisposition != null) {
            String type = contentDisposition.isEmpty() ? "inline" : contentDisposition;
            response.setHeader("Content-Disposition", type + "; filename=" + URLEncoder.encode(file.getName(), "UTF-8").replace("+", "%20"));
        }
        response.setContentLengthLong(file.length());
        Files.copy(file.toPath(), response.getOutputStream());
    }
}
