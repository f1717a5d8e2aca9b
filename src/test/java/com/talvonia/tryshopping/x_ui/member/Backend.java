package com.talvonia.tryshopping.x_ui.member;

import com.talvonia.tryshopping.StartRunner;

import java.io.File;
import java.net.BindException;

import standin.StandInBackend;

/** Starts the stand-in backend on the app's port, waiting while another test process on this machine holds it. */
final class Backend {
    static StandInBackend start(File data) throws Exception {
        for (int i = 0; ; i++) {
            try {
                return new StandInBackend(StartRunner.PORT, data).start();
            } catch (BindException busy) {
                if (i == 600) {
                    throw busy;
                }
                Thread.sleep(200);
            }
        }
    }
}
