// A small replacement written for this project, standing in for the okhttputils library
// (com.zhy.http.okhttp): the request builders hand on to OkHttp 3.
package com.zhy.http.okhttp.builder;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builds a form POST: url-encoded fields, or a multipart form when files are added (the fields
 * then become text parts).
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<FileInput> files = new ArrayList<>();

    public PostFormBuilder addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    /**
     * Adds one file part under the form field name, sent with the given file name.
     */
    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new FileInput(name, filename, file));
        return this;
    }

    /**
     * Adds a file part under the form field key for each entry: file name to file.
     */
    public PostFormBuilder files(String key, Map<String, File> files) {
        if (files != null) {
            for (Map.Entry<String, File> entry : files.entrySet()) {
                this.files.add(new FileInput(key, entry.getKey(), entry.getValue()));
            }
        }
        return this;
    }

    @Override
    public Request generateRequest() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue() == null ? "" : param.getValue());
            }
            for (FileInput input : files) {
                multipart.addFormDataPart(input.name, input.filename,
                        RequestBody.create(guessMediaType(input.filename), input.file));
            }
            body = multipart.build();
        }
        // This stub never reports upload progress, where okhttputils wraps the body so that
        // inProgress also follows the upload.
        return newRequestBuilder().post(body).build();
    }

    private static MediaType guessMediaType(String filename) {
        String type = filename == null ? null : URLConnection.guessContentTypeFromName(filename);
        return MediaType.parse(type == null ? "application/octet-stream" : type);
    }

    /**
     * One file part: form field name, file name sent, local file.
     */
    private static class FileInput {
        final String name;
        final String filename;
        final File file;

        FileInput(String name, String filename, File file) {
            this.name = name;
            this.filename = filename;
            this.file = file;
        }
    }
}
