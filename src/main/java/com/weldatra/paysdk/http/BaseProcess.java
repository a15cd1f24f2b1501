/* Base of the request processes that build a body and post it with a Handler. */
package com.weldatra.paysdk.http;

import android.os.Handler;

public abstract class BaseProcess {
	public abstract void post(Handler handler);
}
