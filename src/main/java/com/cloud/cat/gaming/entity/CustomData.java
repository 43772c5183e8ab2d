package com.cloud.cat.gaming.entity;

import java.io.Serializable;

/**
 * Custom data of a server event; sent as an empty object.
 */
public class CustomData implements Serializable {
}
