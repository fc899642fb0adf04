/*
 * Runnable that BlowHandler queues on the GL thread after a blow hit; it resets the engine's
 * blowing level to "0".
 */
package com.melvinia.core;

class BlowResetTask implements Runnable {

    final BlowHandler blowHandler;

    BlowResetTask(BlowHandler blowHandler) {
        this.blowHandler = blowHandler;
    }

    @Override
    public void run() {
        blowHandler.wrapper.setBlowingLevel("0");
    }
}
