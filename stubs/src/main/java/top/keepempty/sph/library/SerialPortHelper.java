// Stand-in for the serial-port helper library's SerialPortHelper: a serial port, a device, not rebuilt; once opened it takes commands and reports them written, and receives nothing.
package top.keepempty.sph.library;

public class SerialPortHelper {
    private final int maxSize;
    private SerialPortConfig config;
    private SphResultCallback callback;
    private boolean open;

    public SerialPortHelper(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setConfigInfo(SerialPortConfig config) {
        this.config = config;
    }

    public void setSphResultCallback(SphResultCallback callback) {
        this.callback = callback;
    }

    /** Opens the port set by setConfigInfo; false when no path was given. */
    public boolean openDevice() {
        open = config != null && config.path != null && config.path.length() > 0;
        return open;
    }

    public boolean openDevice(String path, int baudRate) {
        SerialPortConfig c = new SerialPortConfig();
        c.path = path;
        c.baudRate = baudRate;
        config = c;
        return openDevice();
    }

    public void closeDevice() {
        open = false;
    }

    /** A command given as hex text, e.g. "AA01" for the bytes 0xAA 0x01. */
    public void addCommands(String commandHex) {
        String hex = commandHex == null ? "" : commandHex.replace(" ", "");
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        send(bytes, hex.toUpperCase());
    }

    public void addCommands(byte[] commands) {
        StringBuilder hex = new StringBuilder();
        for (byte b : commands) {
            hex.append(String.format("%02X", b & 0xff));
        }
        send(commands, hex.toString());
    }

    private void send(byte[] bytes, String hex) {
        if (!open) {
            return;
        }
        SphCmdEntity entity = new SphCmdEntity();
        entity.commands = bytes;
        entity.commandsHex = hex;
        if (callback != null) {
            callback.onSendData(entity);
            callback.onComplete();
        }
    }
}
