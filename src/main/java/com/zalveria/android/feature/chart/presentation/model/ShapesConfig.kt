package com.zalveria.android.feature.chart.presentation.model

import com.squareup.moshi.JsonClass
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.model.enums.ShapeType
import java.io.Serializable

/**
 * Creates a new instance of [ShapesConfig].
 *
 * @param configByType A map of tools ([ShapeType]) and their configurations.
 */
@JsonClass(generateAdapter = true)
public data class ShapesConfig(
  public val configByType: Map<ShapeType, ShapeConfig>,
) : Serializable {

  /**
   * Returns the current configuration of the specified tool,
   * or the default configuration if the tool has no stored configuration.
   *
   * @param type The tool to retrieve the configuration for.
   * @return The current configuration of the specified tool.
   */
  public fun configFor(type: ShapeType): ShapeConfig = configByType[type] ?: type.defaultConfig()

  /**
   * Returns a copy in which the configuration of the shape's type is replaced
   * by the line and fill styles of [data].
   */
  public fun withShapeData(data: ShapeData): ShapesConfig = copy(
    configByType = configByType.toMutableMap().also { map ->
      map[data.type] = ShapeConfig(
        lineStyles = data.lineStyles.map {
          // Only the style fields are copied, so the stored config keeps no other part of the
          // shape data.
          ShapeConfig.LineStyle(
            visible = it.visible,
            width = it.width,
            color = it.color,
            lineType = it.lineType,
          )
        },
        fillStyles = data.fillStyles.map {
          ShapeConfig.FillStyle(
            visible = it.visible,
            color = it.color,
            alphaPercent = it.alphaPercent,
          )
        },
      )
    },
  )
}

/** A tool without a stored configuration gets the shape defaults of [ShapeConfig]. */
private fun ShapeType.defaultConfig(): ShapeConfig = ShapeConfig()
