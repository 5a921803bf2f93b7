// Stands in for the QR code generator library (not served) that the app calls as
// qrcode.QrCodeEncoder.encode(text).bitmap; the encoding itself is ZXing's (com.google.zxing:core).
package qrcode

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

object QrCodeEncoder {

    class QrCode(private val text: String, private val size: Int) {
        /** The code drawn black on white, size × size pixels. */
        val bitmap: Bitmap
            get() {
                val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
                val pixels = IntArray(size * size) { if (matrix[it % size, it / size]) Color.BLACK else Color.WHITE }
                return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
            }
    }

    fun encode(text: String): QrCode = QrCode(text, 250)
}
