/*
 * Payload whose inner Data has no fields, only an explicit no-argument constructor.
 */
package com.cloud.cat.gaming.response;

import com.cat.http.BaseResponse;

public class GameAddResponse extends BaseResponse<GameAddResponse.Data>
{
    public class Data {

        public Data() {
        }
    }
}
