// Stand-in for Sunmi DS's DSFiles: files from the customer display (the display is a device, not rebuilt).
package sunmi.ds.data;

public class DSFiles {
}
