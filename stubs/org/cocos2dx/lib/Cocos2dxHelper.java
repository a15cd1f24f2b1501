/* Stand-in for the cocos2d-x engine: the GL thread is the caller's thread. */
package org.cocos2dx.lib;

public class Cocos2dxHelper {
    public static void runOnGLThread(Runnable r) {
        r.run();
    }
}
