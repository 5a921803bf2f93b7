/*
 * Helpers for files in app storage: joining several files into one up to a byte limit, finding or
 * creating the app's external downloads folder, building the internal files path, and picking the
 * newest file or the files whose names match a pattern.
 */
package app.extensions

import android.app.Application
import android.content.Context
import android.os.Environment

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.regex.Pattern

// Concatenates the files into filePath, stopping once outputSize bytes have been reached
fun mergeFiles(files: Array<File>?, outputSize: Int, filePath: String): File {
    val mergedFile = File(filePath)
    var inputStream: FileInputStream? = null
    var outputStream: FileOutputStream? = null
    try {
        outputStream = FileOutputStream(mergedFile)
        val bytes = ByteArray(1024)
        var count: Int
        var totalCount = 0

        // A null array still leaves an empty output file, because the output stream has already
        // been opened.
        files?.forEach {
            inputStream = FileInputStream(it)
            count = inputStream!!.read(bytes)
            // The limit is checked once per 1024-byte chunk, so the output can overshoot by up to
            // one chunk. With outputSize 1500 and a 2048-byte file, both chunks are written and
            // the output holds 2048 bytes.
            while (count >= 0 && totalCount < outputSize) {
                outputStream.write(bytes, 0, count)
                outputStream.flush()
                totalCount += count
                count = inputStream!!.read(bytes)
            }
            inputStream?.close()
        }
    } catch (e: IOException) {
        // On an I/O error the exception is only printed, and the partly written file is still
        // returned.
        e.printStackTrace()
    } finally {
        try {
            inputStream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        try {
            outputStream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    return mergedFile
}

fun createDownloadsDir(context: Application) {
    val downloadsDir = getDownloadsDir(context)
    // getExternalFilesDir can return null when shared storage is unavailable; nothing is created
    // in that case.
    if (downloadsDir != null) {
        if (!downloadsDir.exists()) downloadsDir.mkdir()
    }
}

fun getDownloadsDir(context: Application) = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)

fun Context.getInternalFilesDir() = filesDir

fun Context.getInternalFilesPath() = "${getInternalFilesDir().path}${File.separator}"

fun Array<File>?.newestFile(): File? = this?.let { filesList ->
    var newestFile: File? = null
    // Starting below any real timestamp means the first file is always taken. On ties the earlier
    // file in the array wins, and null or empty input gives null.
    var lastModified = Long.MIN_VALUE
    filesList.forEach {
        if (it.lastModified() > lastModified) {
            lastModified = it.lastModified()
            newestFile = it
        }
    }
    newestFile
}

fun File.listFilesMatching(regex: String): Array<File> {
    val pattern = Pattern.compile(regex)
    // The regex must match the whole file name, not just part of it.
    return this.listFiles { file -> pattern.matcher(file.name).matches() }
}
