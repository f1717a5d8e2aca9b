// Stand-in for the serial-port helper library's SerialPortConfig: the port path and line settings (the serial port is a device, not rebuilt).
package top.keepempty.sph.library;

public class SerialPortConfig {
    public int mode;
    public String path;
    public int baudRate;
    public int dataBits;
    public char parity;
    public int stopBits;
}
