/* Stand-in for the cocos2d-x Lua bridge: records each global Lua call (name and argument). */
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxLuaJavaBridge {
    public static final List<String> calls = new ArrayList<String>();

    public static int callLuaGlobalFunctionWithString(String name, String value) {
        calls.add(name + " " + value);
        return 0;
    }
}
