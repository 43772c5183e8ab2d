package com.cloud.cat.gaming.event;

import okhttp3.c0;

public class PrintLogcatForTester {

    private c0 response;

    /**
     * Stores the argument unchecked, so null is accepted and the setter can replace it.
     */
    public PrintLogcatForTester(c0 response) {
        this.response = response;
    }

    public c0 getResponse() {
        return response;
    }

    public void setResponse(c0 response) {
        this.response = response;
    }
}
