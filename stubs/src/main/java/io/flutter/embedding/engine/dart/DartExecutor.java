// Stand-in for Flutter's DartExecutor: an engine, not rebuilt; it never starts Dart.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor implements BinaryMessenger {
    public static class DartEntrypoint {
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String dartEntrypointFunctionName) {
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        public static DartEntrypoint createDefault() {
            return new DartEntrypoint("main");
        }
    }

    /** Dart is not run here. */
    public void executeDartEntrypoint(DartEntrypoint entrypoint) {
    }

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }
}
