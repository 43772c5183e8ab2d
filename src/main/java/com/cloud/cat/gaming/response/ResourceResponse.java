/*
 * Payload of a resource reply: Data wraps a single list of ResourceInfo, stored and returned as
 * the same list reference and null until set.
 */
package com.cloud.cat.gaming.response;

import com.cat.http.BaseResponse;
import com.cloud.cat.gaming.entity.ResourceInfo;

import java.util.List;

public class ResourceResponse extends BaseResponse<ResourceResponse.Data> {

    public class Data {
        private List<ResourceInfo> resource;

        public List<ResourceInfo> getResource() {
            return resource;
        }

        public void setResource(List<ResourceInfo> resource) {
            this.resource = resource;
        }

    }
}
