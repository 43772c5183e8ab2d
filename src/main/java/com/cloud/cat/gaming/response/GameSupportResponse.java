/*
 * Payload type with an empty inner Data class; it declares no fields.
 */
package com.cloud.cat.gaming.response;

import com.cat.http.BaseResponse;

public class GameSupportResponse extends BaseResponse<GameSupportResponse.Data>{
    public class Data {
    }
}
