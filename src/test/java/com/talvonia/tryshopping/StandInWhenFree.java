package com.talvonia.tryshopping;

import java.io.File;
import java.net.BindException;

import standin.StandInBackend;

/** Starts the stand-in backend once its port is free: test classes run side by side on this machine share the port. */
public class StandInWhenFree {
    public static StandInBackend start(File folder) throws Exception {
        for (int waited = 0; ; waited += 200) {
            try {
                return new StandInBackend(StartRunner.PORT, folder).start();
            } catch (BindException busy) {
                if (waited > 300_000) {
                    throw busy;
                }
                Thread.sleep(200);
            }
        }
    }
}
