/*
 * Answers connectivity and address questions: the capability checks read the active network's
 * capabilities through one helper, while the address lookups scan the device's network interfaces.
 */
package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.net.Inet4Address
import java.net.NetworkInterface

/** Connectivity queries on the system's active network. */
object NetworkUtils {

    /**
     * Null when the context, the connectivity service or an active network is missing, which each
     * caller turns into false or None.
     */
    private fun capabilities(context: Context?): NetworkCapabilities? {
        val cm = context?.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return null
        return cm.getNetworkCapabilities(cm.activeNetwork ?: return null)
    }

    /**
     * Comparing to true turns a missing capability set into false.
     */
    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean =
        capabilities(context)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    @JvmStatic fun isNetworkConnected(context: Context?): Boolean = isNetworkAvailable(context)
    @JvmStatic fun isConnected(context: Context?): Boolean = isNetworkAvailable(context)

    @JvmStatic
    fun isWifi(context: Context?): Boolean =
        capabilities(context)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true

    /** "WiFi", "Mobile", "Ethernet", or "None" without a connection. */
    @JvmStatic
    fun getNetworkType(context: Context?): String {
        val caps = capabilities(context) ?: return "None"
        // Order matters when a network has several transports: Wi-Fi wins over cellular, cellular
        // over Ethernet, and any other transport also gives None.
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WiFi"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "Mobile"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "Ethernet"
            else -> "None"
        }
    }

    @JvmStatic fun getNetworkStatus(context: Context?): String = getNetworkType(context)

    /** The first non-loopback IPv4 address of this device, or "". */
    @JvmStatic
    fun getIpAddress(@Suppress("UNUSED_PARAMETER") context: Context?): String =
        interfaces().flatMap { it.inetAddresses.toList() }
            .firstOrNull { !it.isLoopbackAddress && it is Inet4Address }?.hostAddress ?: ""

    /** The wlan0 hardware address as aa:bb:..., or "" when it can't be read. */
    @JvmStatic
    fun getMac(): String {
        val bytes = interfaces().firstOrNull { it.name == "wlan0" }?.hardwareAddress ?: return ""
        // Each byte is printed as two lowercase hex digits, so bytes 0A and 1B become 0a:1b.
        return bytes.joinToString(":") { "%02x".format(it) }
    }

    @JvmStatic
    fun getUserAgent(): String = System.getProperty("http.agent") ?: ""

    /**
     * A failure while listing interfaces, or a null list, yields an empty list, so both address
     * lookups then return an empty string.
     */
    private fun interfaces(): List<NetworkInterface> =
        try { NetworkInterface.getNetworkInterfaces()?.toList() ?: emptyList() } catch (e: Exception) { emptyList() }
}
