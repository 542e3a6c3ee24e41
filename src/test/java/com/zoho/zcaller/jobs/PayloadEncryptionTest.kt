package com.zoho.zcaller.jobs

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.security.keystore.KeyGenParameterSpec
import com.zoho.zcaller.BraraLix
import com.zoho.zcaller.start.AppStart
import model.CrmApp
import org.bouncycastle.x509.X509V1CertificateGenerator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.InputStream
import java.io.OutputStream
import java.math.BigInteger
import java.security.InvalidAlgorithmParameterException
import java.security.Key
import java.security.KeyPairGenerator
import java.security.KeyStoreException
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import javax.security.auth.x500.X500Principal
import server.CrmServer

@RunWith(AppStart.Runner::class)
class PayloadEncryptionTest {
    /** Choosing an organisation whose server answer turns payload encryption on makes the sync that the
     *  choice runs reach the CRM encrypted (after the key handshake), and the app reads the decrypted answers; choosing
     *  one without it turns encryption off again. */
    @Test
    fun encryptionSwitchedOnByTheServerEncryptsTheSync() {
        signInAnn()
        val crm = AppStart.Runner.crm
        crm.addUser(CrmServer.User("7001", "1001", "Ann Lee", "ann@example.com", "9001"))
        crm.addOrganisation(CrmServer.Organisation("871", "Vault Ltd", payloadEncryption = true))
        crm.addOrganisation(CrmServer.Organisation("872", "Open Vault Ltd"))
        crm.addModule(CrmServer.Module("11", "Calls", "Calls", "Call", "Calls", 1),
            CrmServer.Field("21", "Subject", "Subject", "text", "SUBJECT"))
        crm.setPreference("9001", CrmServer.Preference("Calls", "31", "Autolog", true))
        // What a phone holds: its Android keystore and the app's signing certificate.
        Security.addProvider(PhoneKeyStore())
        try {
            signApp()
            chooseFresh("Vault Ltd")
            assertTrue(BraraLix.prefs.getBoolean("IS_PAYLOAD_ENCRYPTION_ENABLED", false))
            // The profile request reached the server encrypted, and the app read the decrypted answer.
            val profile = synchronized(crm) { crm.decrypted.last { it.path.endsWith("/users") } }
            assertEquals("type=CurrentUser", profile.query)
            assertFalse(profile.rawQuery.orEmpty().contains("CurrentUser"))
            assertEquals("7001", BraraLix.prefs.getString("USER_ID", null))

            val decrypted = synchronized(crm) { crm.decrypted.size }
            chooseFresh("Open Vault Ltd")
            assertFalse(BraraLix.prefs.getBoolean("IS_PAYLOAD_ENCRYPTION_ENABLED", true))
            assertEquals(decrypted, synchronized(crm) { crm.decrypted.size })
            assertEquals("7001", BraraLix.prefs.getString("USER_ID", null))
        } finally {
            // The phone state stays with this test: the later tests run with encryption off.
            BraraLix.prefs.edit().putBoolean("IS_PAYLOAD_ENCRYPTION_ENABLED", false).commit()
            Security.removeProvider("AndroidKeyStore")
        }
    }

    /** Picks the organisation with none stored yet (so no switch is asked), once its sync (which stores USER_ID
     *  anew) has opened the start. */
    private fun chooseFresh(name: String) {
        BraraLix.prefs.edit().remove("ORG_ID").remove("USER_ID").commit()
        chooseOrganisation(name, 30)
    }
}

/** Gives the app the signing certificate that an installed app has (Robolectric's package has none; shared with
 *  CallLogsAfterCallTest), and, with [crmApp], installs the maker's CRM app signed with it too. */
internal fun signApp(crmApp: Boolean = true) {
    val pair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    val name = X500Principal("CN=Caller")
    val cert = X509V1CertificateGenerator().apply {
        setSerialNumber(BigInteger.ONE)
        setIssuerDN(name)
        setSubjectDN(name)
        setNotBefore(Date())
        setNotAfter(Date(System.currentTimeMillis() + 86_400_000L))
        setPublicKey(pair.public)
        setSignatureAlgorithm("SHA256withRSA")
    }.generate(pair.private)
    val app = RuntimeEnvironment.getApplication()
    @Suppress("DEPRECATION")
    shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature(cert.encoded))
    if (crmApp) shadowOf(app.packageManager).installPackage(PackageInfo().apply {
        packageName = CrmApp.current.packageName
        applicationInfo = ApplicationInfo().also { it.packageName = packageName }
        signatures = arrayOf(Signature(cert.encoded))
    })
}

/** The phone's Android keystore, which Robolectric lacks: AES keys made for a KeyGenParameterSpec under its alias, in memory. */
class PhoneKeyStore : Provider("AndroidKeyStore", "1.0", "the phone's key store") {
    init {
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", Generator::class.java.name)
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = if (alias in keys) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw KeyStoreException("not kept")
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw KeyStoreException("not kept")
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = alias in keys
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = alias in keys
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class Generator : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null
        override fun engineInit(random: SecureRandom?) = throw InvalidAlgorithmParameterException("a KeyGenParameterSpec is needed")
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            spec = params as? KeyGenParameterSpec ?: throw InvalidAlgorithmParameterException("a KeyGenParameterSpec is needed")
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) = engineInit(random)
        override fun engineGenerateKey(): SecretKey {
            val key = SecretKeySpec(ByteArray(spec!!.keySize / 8).also { SecureRandom().nextBytes(it) }, "AES")
            keys[spec!!.keystoreAlias] = key
            return key
        }
    }

    companion object {
        val keys: MutableMap<String, Key> = Collections.synchronizedMap(HashMap())
    }
}
