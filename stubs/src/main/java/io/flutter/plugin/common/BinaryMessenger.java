// Stand-in for Flutter's BinaryMessenger: the channel between Android and Dart (the Flutter engine is not rebuilt).
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
