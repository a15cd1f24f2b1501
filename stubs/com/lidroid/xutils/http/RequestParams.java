/* Stand-in for the xUtils HTTP library: a request body, either an entity or form fields. */
package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.net.URLEncoder;

public class RequestParams {
    private HttpEntity bodyEntity;
    private final StringBuilder form = new StringBuilder();

    public void setBodyEntity(HttpEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }

    public void addBodyParameter(String name, String value) {
        try {
            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(name, "UTF-8"))
                    .append('=').append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public byte[] toBytes() throws IOException {
        return bodyEntity != null ? EntityUtils.toByteArray(bodyEntity) : form.toString().getBytes("UTF-8");
    }
}
