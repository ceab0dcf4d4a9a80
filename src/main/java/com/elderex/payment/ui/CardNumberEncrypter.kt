/*
 * Encrypts a card number with an RSA public key using OAEP padding with SHA-256, and returns the
 * ciphertext as one-line Base64.
 */
package com.elderex.payment.ui

import android.util.Base64
import java.nio.charset.StandardCharsets
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

class CardNumberEncrypter {
    fun encrypt(cardNumber: String, publicKey: String): String {
        val rsaCipher = Cipher.getInstance("RSA/ECB/OAEPwithSHA-256andMGF1Padding")
        rsaCipher.init(Cipher.ENCRYPT_MODE, toPublicKey(publicKey))
        return Base64.encodeToString(rsaCipher.doFinal(cardNumber.toByteArray(StandardCharsets.UTF_8)), Base64.NO_WRAP)
    }

    /**
     * Expects the key as Base64 text of an X.509 public key; bad Base64 or a bad key spec throws
     * from decode or generatePublic.
     */
    private fun toPublicKey(key: String): PublicKey {
        val keyFactory = KeyFactory.getInstance("RSA")
        return keyFactory.generatePublic(X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)))
    }
}
