/* Stand-in for the xUtils HTTP library: a request body entity. */
package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;

import java.io.IOException;

public class RequestParams {
    private HttpEntity bodyEntity;

    public void setBodyEntity(HttpEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }

    public byte[] toBytes() throws IOException {
        return bodyEntity != null ? EntityUtils.toByteArray(bodyEntity) : new byte[0];
    }
}
