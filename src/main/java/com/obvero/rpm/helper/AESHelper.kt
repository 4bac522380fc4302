/*
 * Encrypts and decrypts strings and files with AES in CBC mode with PKCS5 padding, using a 256-bit
 * key that PBKDF2 with HMAC-SHA256 derives from a password. The string methods take the salt from
 * the caller and return Base64 text, or null on any failure. The file methods always use BASE_SALT
 * and let exceptions reach the caller. In every path the salt's bytes serve as both the PBKDF2
 * salt and the CBC IV, so decryption matches encryption only when both use the same password and
 * salt.
 */
package com.obvero.rpm.helper

import android.content.Context
import android.os.Environment
import android.util.Base64
import com.obvero.rpm.exceptions.UtilityClassException
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * Only the companion members are meant to be used: the constructor is private and the init block
 * throws, so creating an instance fails.
 */
class AESHelper private constructor() {

    init {
        throw UtilityClassException()
    }

    companion object {
        /**
         * Public so callers can pass it to the string methods as well. Its bytes become the IV, so
         * they must number 16, the AES block size, or cipher.init throws.
         */
        const val BASE_SALT = "159D3CEA66E54D3F"
        private const val ALGORITHM_CODE = "AES/CBC/PKCS5Padding"
        private const val DERIVE_KEY_ALGORITHM = "PBKDF2WithHmacSHA256"
        private const val ENCRYPT_ALGORITHM = "AES"

        // Encrypt to string

        fun encryptToString(msg: String?, pwd: String?, salt: String): String? {
            // Any exception is swallowed and becomes a null result, including a null msg or pwd
            // hitting !! or a salt whose bytes are not 16 long.
            return try {
                val cipher = Cipher.getInstance(ALGORITHM_CODE)
                val derivedKey = deriveKey(pwd!!, salt)
                // Here the salt is encoded with Kotlin's default UTF-8, while deriveKey uses
                // US-ASCII; the two agree only for ASCII salts.
                val iv = IvParameterSpec(salt.toByteArray())
                cipher.init(Cipher.ENCRYPT_MODE, derivedKey, iv)
                val bytes = msg!!.toByteArray(StandardCharsets.UTF_8)
                // PKCS5 padding rounds up to the next whole 16-byte block, so a 5-byte message
                // gives 16 cipher bytes (24 Base64 characters) and a 16-byte message gives 32.
                val encryptedBytes = cipher.doFinal(bytes)
                Base64.encodeToString(encryptedBytes, Base64.DEFAULT)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Reverses encryptToString: the parameter named decryptedMsg carries the Base64
         * ciphertext.
         */
        fun decryptFromString(decryptedMsg: String?, pwd: String?, salt: String): String? {
            // A wrong password or salt normally fails the padding check in doFinal. That, a null
            // pwd or malformed Base64 all end in a null return rather than an exception.
            return try {
                val cipher = Cipher.getInstance(ALGORITHM_CODE)
                val derivedKey = deriveKey(pwd!!, salt)
                val iv = IvParameterSpec(salt.toByteArray())
                cipher.init(Cipher.DECRYPT_MODE, derivedKey, iv)
                val encryptedBytes =
                    Base64.decode(decryptedMsg, Base64.DEFAULT)
                val bytes = cipher.doFinal(encryptedBytes)
                String(bytes, StandardCharsets.UTF_8)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * The same password and salt always yield the same key, which is what lets decryption
         * reproduce the encryption key.
         */
        @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
        private fun deriveKey(password: String, unique: String): SecretKey {
            // 65536 iterations with a 256-bit output give a 32-byte key, so the ciphers run as
            // AES-256.
            val derivedKey = SecretKeyFactory.getInstance(DERIVE_KEY_ALGORITHM)
                .generateSecret(
                    PBEKeySpec(
                        password.toCharArray(),
                        unique.toByteArray(StandardCharsets.US_ASCII),
                        65536, 256
                    )
                ).encoded
            return SecretKeySpec(derivedKey, ENCRYPT_ALGORITHM)
        }

        // Encrypt to file

        @Throws(
            IOException::class,
            NoSuchAlgorithmException::class,
            NoSuchPaddingException::class,
            InvalidKeyException::class,
            InvalidKeySpecException::class,
            InvalidAlgorithmParameterException::class
        )
        /**
         * Deletes any old output first, then streams the input through the cipher into the output
         * file.
         */
        fun encrypt(fileInput: File?, output: File, hash: String) {

            if (output.exists()) {
                output.delete()
            }

            // A missing input file throws here, after the old output has already been deleted.
            val fis = FileInputStream(fileInput)
            val fos = FileOutputStream(output)
            val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            val derivedKey = deriveKey(hash, BASE_SALT)

            val iv = IvParameterSpec(BASE_SALT.toByteArray())
            cipher.init(Cipher.ENCRYPT_MODE, derivedKey, iv)

            // CipherOutputStream encrypts as bytes are written, and the final padded block is
            // emitted only on close.
            val cos = CipherOutputStream(fos, cipher)

            // Reads up to 8 bytes at a time. read may return fewer, so only i bytes are written,
            // and -1 ends the loop.
            val b = ByteArray(8)
            var i: Int

            do {
                i = fis.read(b)
                if (i == -1) break
                cos.write(b, 0, i)
            } while (true)

            cos.flush()
            // Closing the cipher stream writes the last block and also closes fos; the input
            // stream is closed separately.
            cos.close()
            fis.close()

        }

        // Decrypt file

        @Throws(
            IOException::class,
            NoSuchAlgorithmException::class,
            NoSuchPaddingException::class,
            InvalidKeyException::class,
            InvalidKeySpecException::class,
            InvalidAlgorithmParameterException::class
        )
        /**
         * Works like encrypt in reverse, with stricter cleanup: both file streams are closed in
         * finally even if key setup or decryption throws.
         */
        fun decryptFile(encrypted: File, decrypted: File, hash: String) {
            if (decrypted.exists()) {
                decrypted.delete()
            }
            val fis = FileInputStream(encrypted)
            // If the output cannot be opened, the already-open input is closed before the error is
            // rethrown.
            val fos = try {
                FileOutputStream(decrypted)
            } catch (e: Exception) {
                fis.close()
                throw e
            }
            try {
                val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                val derivedKey = deriveKey(hash, BASE_SALT)

                val iv = IvParameterSpec(BASE_SALT.toByteArray())
                cipher.init(Cipher.DECRYPT_MODE, derivedKey, iv)
                // CipherInputStream decrypts while reading and strips the PKCS5 padding at end of
                // stream, so exactly the plaintext bytes are written.
                val cis = CipherInputStream(fis, cipher)
                val b = ByteArray(8)
                var i: Int
                do {
                    i = cis.read(b)
                    if (i == -1) break
                    fos.write(b, 0, i)
                } while (true)
                fos.flush()
                // These streams are closed again in finally; a second close of a file stream does
                // nothing.
                fos.close()
                cis.close()
            } finally {
                fos.close()
                fis.close()
            }
        }

        // Decrypt apk

        @Throws(
            IOException::class,
            NoSuchAlgorithmException::class,
            NoSuchPaddingException::class,
            InvalidKeyException::class,
            InvalidKeySpecException::class,
            InvalidAlgorithmParameterException::class
        )
        /**
         * Decrypts into the app's external Downloads files folder under the encrypted file's name
         * plus .apk, replacing any file already there; for example, update.bin becomes
         * update.bin.apk.
         */
        fun decryptFileApk(context: Context, encrypted: File, hash: String?): File {
            // getExternalFilesDir returns null when shared storage is unavailable, which the !!
            // turns into a NullPointerException. A null hash fails the same way below.
            val decrypted =
                File("${context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path}/${encrypted.name}.apk")
            decryptFile(encrypted, decrypted, hash!!)

            return decrypted

        }

    }
}
