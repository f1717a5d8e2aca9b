// Stand-in for Sunmi DS's DSFile: a file from the customer display (the display is a device, not rebuilt).
package sunmi.ds.data;

public class DSFile {
}
