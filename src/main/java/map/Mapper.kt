package map

/** Coil's data mapper, under the name its component registry code uses. */
typealias Mapper = coil.map.Mapper<*, *>
