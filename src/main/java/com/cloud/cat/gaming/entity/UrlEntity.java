/*
 * Request body with a single write-only link field.
 */
package com.cloud.cat.gaming.entity;

/**
 * Body of the short-link request: the link to shorten.
 */
public class UrlEntity {

    private String link;

    public void setLink(String link) {
        this.link = link;
    }
}
