package clientsettings

/** Play services' client settings under the name the merged builder code uses. */
typealias ClientSetup = com.google.android.gms.common.internal.ClientSettings
