// Stand-in for Sunmi DS's DSData: data from the customer display (the display is a device, not rebuilt).
package sunmi.ds.data;

public class DSData {
}
