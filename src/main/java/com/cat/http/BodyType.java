/*
 * Only two body encodings are defined, JSON and FORM, in that ordinal order.
 */
package com.cat.http;

/**
 * How a request body is encoded.
 */
public enum BodyType {
    JSON, FORM
}
