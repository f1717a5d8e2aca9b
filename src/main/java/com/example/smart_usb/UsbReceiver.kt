/*
 * Asks UsbManager for permission to use a USB device as soon as it is attached, and the system
 * answers later with a USB_PERMISSION broadcast to this app.
 */
package com.example.smart_usb

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build
import android.util.Log

class UsbReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // The !! throws on a null intent before any action is checked.
        Log.d("UsbReceiver", "Inside USB Broadcast action " + intent!!.action)
        if(UsbManager.ACTION_USB_DEVICE_ATTACHED == intent.action) {
            val device: UsbDevice? = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE)
            // Mutable so the system can add the permission result extras to the broadcast
            val permissionIntent : PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // On Android 12 and above, setPackage limits the permission result broadcast to
                // this app's own package.
                PendingIntent.getBroadcast(
                    context,
                    0,
                    Intent("com.example.smart_usb.USB_PERMISSION").setPackage(context?.packageName),
                    PendingIntent.FLAG_MUTABLE
                )
            } else {
                // Flags are 0 here, since the mutability flag is only demanded from Android 12 on.
                PendingIntent.getBroadcast(context, 0, Intent("com.example.smart_usb.USB_PERMISSION"), 0)
            }
            // A null context leaves the manager null, so no permission request is made.
            val manager = context?.getSystemService(Context.USB_SERVICE) as UsbManager?
            manager?.requestPermission(device, permissionIntent)
        }
    }
}
