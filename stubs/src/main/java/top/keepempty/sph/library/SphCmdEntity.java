// Stand-in for the serial-port helper library's SphCmdEntity: one command sent to or received from the port, as bytes and hex text.
package top.keepempty.sph.library;

public class SphCmdEntity {
    public byte[] commands;
    public String commandsHex;
}
