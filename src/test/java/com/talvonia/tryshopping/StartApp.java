package com.talvonia.tryshopping;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/**
 * The README's start command (not part of the test run):
 * mvn -q test -Dtest=StartApp -Duser=NAME -Dpassword=SECRET [-Ddata=FOLDER]
 * Starts the stand-in backend with the JSON folder given (or the default sign-in data), launches the app from the
 * manifest's launcher, signs in with the user and password given, and prints each screen that opens.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        String user = System.getProperty("user", "demo");
        String password = System.getProperty("password", "demo");
        String folder = System.getProperty("data");
        File data = folder != null && folder.length() > 0 ? new File(folder) : Files.createTempDirectory("standin").toFile();
        if (folder == null || folder.length() == 0) {
            StartData.signIn(data, user);
        }
        StartRunner runner = new StartRunner(data);
        try {
            StartData.signInThroughScreens(runner, user, password);
        } finally {
            System.out.println("requests to the stand-in backend: " + runner.backend.requests);
            runner.stop();
        }
    }
}
