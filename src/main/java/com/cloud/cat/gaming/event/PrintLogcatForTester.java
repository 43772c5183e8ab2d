/*
 * Wraps an OkHttp Response passed at construction, holding the reference without reading, copying
 * or closing it.
 */
package com.cloud.cat.gaming.event;

import okhttp3.Response;

public class PrintLogcatForTester {

    private Response response;

    public PrintLogcatForTester(Response response) {
        this.response = response;
    }

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }
}
