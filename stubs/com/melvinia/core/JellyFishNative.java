package com.melvinia.core;

import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Stand-in for the JNI binding to the closed native 3D engine and renderer, which can't be had
 * here. It draws nothing: it logs every call with its arguments under the tag "JellyFishNative",
 * hands out engine ids from 1 and asset ids per engine, keeps the box editor flag and answers its
 * own version. Calls for an engine id that does not exist are logged as errors and ignored. The
 * engine's calls back are played by calling the listener's onCommand directly.
 */
public class JellyFishNative {

    public interface ICommandLinstener {
        String onCommand(int id, String commandValue);
    }

    static final String TAG = "JellyFishNative";

    /** Engines live in the native library, so they are shared by every binding in the process. */
    private static final Map<Integer, Engine> engines = new HashMap<Integer, Engine>();
    private static int lastEngineId = 0;

    private static class Engine {
        final Set<Integer> assets = new HashSet<Integer>();
        int lastAssetId = 0;
        boolean boxEditorVisible = false;
    }

    /** Logged only: the engine's calls back are played by tests and runs. */
    public void setCommandLinstener(ICommandLinstener listener) {
        log("setCommandLinstener", listener);
    }

    public int surfaceCreated() {
        synchronized (engines) {
            int id = ++lastEngineId;
            engines.put(id, new Engine());
            Log.i(TAG, "surfaceCreated() -> " + id);
            return id;
        }
    }

    public void destroyEngine(int engineId) {
        synchronized (engines) {
            if (engines.remove(engineId) == null) {
                missing("destroyEngine", engineId);
            } else {
                log("destroyEngine", engineId);
            }
        }
    }

    public void onSurfaceChanged(int width, int height, int engineId) {
        call("onSurfaceChanged", engineId, width, height);
    }

    public void drawFrame(int engineId) {
        call("drawFrame", engineId);
    }

    public void onResume(int engineId) {
        call("onResume", engineId);
    }

    public void onPause(int engineId) {
        call("onPause", engineId);
    }

    public void setUserDefaultPath(String path, int engineId) {
        call("setUserDefaultPath", engineId, path);
    }

    public void setParameter(int parameter, String value, int engineId) {
        call("setParameter", engineId, parameter, value);
    }

    public int loadAsset(String path, int engineId) {
        synchronized (engines) {
            Engine engine = engines.get(engineId);
            if (engine == null) {
                missing("loadAsset", engineId);
                return -1;
            }
            int assetId = ++engine.lastAssetId;
            engine.assets.add(assetId);
            Log.i(TAG, "loadAsset(" + path + ", " + engineId + ") -> " + assetId);
            return assetId;
        }
    }

    public void unloadAsset(int assetId, int engineId) {
        synchronized (engines) {
            Engine engine = call("unloadAsset", engineId, assetId);
            if (engine != null && !engine.assets.remove(assetId))
                Log.e(TAG, "unloadAsset: no asset " + assetId + " in engine " + engineId);
        }
    }

    public void unloadAllAssets(int engineId) {
        synchronized (engines) {
            Engine engine = call("unloadAllAssets", engineId);
            if (engine != null)
                engine.assets.clear();
        }
    }

    public void restartScriptEngine(int engineId) {
        call("restartScriptEngine", engineId);
    }

    public void setEngineMode(String mode, int engineId) {
        call("setEngineMode", engineId, mode);
    }

    public void saveAsset(int assetId, String arcName, String arcNamePre, String extra, int engineId) {
        call("saveAsset", engineId, assetId, arcName, arcNamePre, extra);
    }

    public void loadBoxEditor2dAsset(String name, String path, String xShift, String yShift, String zShift, String angle, int engineId) {
        synchronized (engines) {
            Engine engine = call("loadBoxEditor2dAsset", engineId, name, path, xShift, yShift, zShift, angle);
            if (engine != null)
                engine.boxEditorVisible = true;
        }
    }

    public void detachBoxEditor2d(int engineId) {
        synchronized (engines) {
            Engine engine = call("detachBoxEditor2d", engineId);
            if (engine != null)
                engine.boxEditorVisible = false;
        }
    }

    public boolean isBoxEditorVisible(int engineId) {
        synchronized (engines) {
            Engine engine = call("isBoxEditorVisible", engineId);
            return engine != null && engine.boxEditorVisible;
        }
    }

    public void addSharedPath(String key, String value, int engineId) {
        call("addSharedPath", engineId, key, value);
    }

    public void onTouchEvent(int pointerId, int action, float x, float y, int engineId) {
        call("onTouchEvent", engineId, pointerId, action, x, y);
    }

    public String getEngineVersion(int engineId) {
        call("getEngineVersion", engineId);
        return "JellyFishNative stand-in 1.0";
    }

    public byte[] encrypt(byte[] data, String domain, int engineId) {
        call("encrypt", engineId, data.length + " bytes", domain);
        return xor(data, domain);
    }

    public byte[] decrypt(byte[] data, String domain, int engineId) {
        call("decrypt", engineId, data.length + " bytes", domain);
        return xor(data, domain);
    }

    public void setFrameInterval(double timeDelta, int engineId) {
        call("setFrameInterval", engineId, timeDelta);
    }

    /** A key stream seeded by the domain: applying it twice gives the data back. */
    private static byte[] xor(byte[] data, String domain) {
        byte[] key = new byte[data.length];
        new Random(domain == null ? 0 : domain.hashCode()).nextBytes(key);
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++)
            out[i] = (byte) (data[i] ^ key[i]);
        return out;
    }

    /** Logs the call and returns its engine, or logs an error and returns null when there is none. */
    private static Engine call(String method, int engineId, Object... args) {
        synchronized (engines) {
            Engine engine = engines.get(engineId);
            if (engine == null) {
                missing(method, engineId);
            } else {
                Object[] all = new Object[args.length + 1];
                System.arraycopy(args, 0, all, 0, args.length);
                all[args.length] = engineId;
                log(method, all);
            }
            return engine;
        }
    }

    private static void missing(String method, int engineId) {
        Log.e(TAG, method + ": no engine " + engineId);
    }

    private static void log(String method, Object... args) {
        StringBuilder sb = new StringBuilder(method).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0)
                sb.append(", ");
            sb.append(args[i]);
        }
        Log.i(TAG, sb.append(')').toString());
    }
}
