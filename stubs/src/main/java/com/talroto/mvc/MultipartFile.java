/* Stand-in for the talroto framework (com.talroto.mvc), written for JCDP from its callers. */
package com.talroto.mvc;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.servlet.http.Part;

/** One uploaded file of a multipart request. */
public class MultipartFile {
    private final Part part;

    MultipartFile(Part part) {
        this.part = part;
    }

    public long getSize() {
        return part.getSize();
    }

    public String getOriginalFilename() {
        return part.getSubmittedFileName();
    }

    public void transferTo(File file) throws IOException {
        try (InputStream in = part.getInputStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
