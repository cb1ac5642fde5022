package unnamed

import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Runs one fixed action picked by type. The target must be the class that case casts to, or run()
 * throws ClassCastException. Any other type takes the WeatherWidgetView2 branch. Only the roles that
 * files in this build post are kept.
 */
class SwitchRunnable(val target: Any, val type: Int) : Runnable {

    override fun run() {
        when (type) {
            1 -> {
                val other = target as LinearLayoutManager
                // Offset 0 puts the first item's top edge at the top of the list.
                other.scrollToPositionWithOffset(0, 0)
            }
            17 -> {
                val window = target as Window
                try {
                    // Colour 0 is fully transparent. If the status bar call throws, the navigation
                    // bar keeps its colour.
                    window.setStatusBarColor(0)
                    window.setNavigationBarColor(0)
                } catch (exception: Exception) {
                }
            }
            26 -> {
                val other = target as WeatherWidgetView
                other.bindWeather(other.widgetStyle, other.weatherInfo)
            }
            else -> {
                val other = target as WeatherWidgetView2
                val style = other.style
                // Styles 5 and 8 set pressure and icon only. Styles 6 and 7 also set max/min with
                // "C" stripped, e.g. "25C" becomes "Max: 25". Other styles change nothing.
                if (style == 5 || style == 8) {
                    other.pressureText.setText(other.weatherInfo.pressure)
                    other.iconImage13.setImageBitmap(other.getIconBitmap())
                }
                if (style == 6 || style == 7) {
                    other.pressureText.setText(other.weatherInfo.pressure)
                    other.sunriseText.setText("Max: " + other.weatherInfo.highTemperature.replace("C", ""))
                    other.sunsetText.setText("Min: " + other.weatherInfo.lowTemperature.replace("C", ""))
                    other.feelsText.setText(other.weatherInfo.feelsLike)
                    other.conditionText.setText(other.weatherInfo.description)
                    other.iconImage13.setImageBitmap(other.getIconBitmap())
                }
            }
        }
    }
}
