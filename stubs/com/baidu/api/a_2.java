/* Stand-in for a sign-in SDK that no registry serves: sign-in is not rebuilt, every login ends not signed in. */
package com.baidu.api;

import android.os.Bundle;

public class a_2 {
    public interface a_3 {
        void a();
        void a(Bundle values);
        void a(b_2 e);
        void a(c e);
    }
}
