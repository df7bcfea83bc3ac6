/*
 * Stand-in for libcrypt_tools.so, the native library behind com.telnelor.WohooCryptUtils.
 * The real library is not to be had; this one really encrypts, with OpenSSL's AES-128-CBC
 * and a random IV written before the cipher text:
 *   encryptAESData / decryptAESData  the API's wire format (WohooInterceptor, the stub server)
 *   encryptData / decryptData        the cache and bundled-asset format
 * Each format has its own key, kept here. Input that won't decrypt throws
 * IllegalArgumentException in Java.
 */
#include <jni.h>
#include <openssl/evp.h>
#include <openssl/rand.h>
#include <stdlib.h>

#define IV_LEN 16

static const unsigned char API_KEY[16] = "wohoo-api-stub-k";
static const unsigned char DATA_KEY[16] = "wohoo-data-stubk";

static jbyteArray fail(JNIEnv *env, const char *message) {
    jclass cls = (*env)->FindClass(env, "java/lang/IllegalArgumentException");
    if (cls != NULL) (*env)->ThrowNew(env, cls, message);
    return NULL;
}

static jbyteArray crypt(JNIEnv *env, jbyteArray input, const unsigned char *key, int encrypt) {
    if (input == NULL) return fail(env, "input is null");
    jsize len = (*env)->GetArrayLength(env, input);
    if (!encrypt && (len < 2 * IV_LEN || len % IV_LEN != 0)) return fail(env, "not encrypted data");
    jbyte *in = (*env)->GetByteArrayElements(env, input, NULL);
    unsigned char *out = malloc(len + 2 * IV_LEN);
    unsigned char iv[IV_LEN];
    const unsigned char *body = (const unsigned char *) in;
    int bodyLen = len, outLen = 0, n = 0, ok = out != NULL;
    if (ok && encrypt) {
        ok = RAND_bytes(iv, IV_LEN) == 1;
        for (int i = 0; ok && i < IV_LEN; i++) out[i] = iv[i];
        outLen = IV_LEN;
    } else if (ok) {
        for (int i = 0; i < IV_LEN; i++) iv[i] = body[i];
        body += IV_LEN;
        bodyLen -= IV_LEN;
    }
    EVP_CIPHER_CTX *ctx = EVP_CIPHER_CTX_new();
    ok = ok && ctx != NULL
         && EVP_CipherInit_ex(ctx, EVP_aes_128_cbc(), NULL, key, iv, encrypt) == 1
         && EVP_CipherUpdate(ctx, out + outLen, &n, body, bodyLen) == 1;
    outLen += n;
    ok = ok && EVP_CipherFinal_ex(ctx, out + outLen, &n) == 1;
    outLen += n;
    EVP_CIPHER_CTX_free(ctx);
    (*env)->ReleaseByteArrayElements(env, input, in, JNI_ABORT);
    jbyteArray result = NULL;
    if (ok) {
        result = (*env)->NewByteArray(env, outLen);
        if (result != NULL) (*env)->SetByteArrayRegion(env, result, 0, outLen, (jbyte *) out);
    }
    free(out);
    return ok ? result : fail(env, encrypt ? "encryption failed" : "bad key or corrupt data");
}

JNIEXPORT jstring JNICALL Java_com_telnelor_WohooCryptUtils_init(JNIEnv *env, jclass cls, jobject context) {
    return (*env)->NewStringUTF(env, "crypt_tools stand-in (AES-128-CBC)");
}

JNIEXPORT jbyteArray JNICALL Java_com_telnelor_WohooCryptUtils_encryptData(JNIEnv *env, jclass cls, jbyteArray b) {
    return crypt(env, b, DATA_KEY, 1);
}

JNIEXPORT jbyteArray JNICALL Java_com_telnelor_WohooCryptUtils_decryptData(JNIEnv *env, jclass cls, jbyteArray b) {
    return crypt(env, b, DATA_KEY, 0);
}

JNIEXPORT jbyteArray JNICALL Java_com_telnelor_WohooCryptUtils_encryptAESData(JNIEnv *env, jclass cls, jbyteArray b) {
    return crypt(env, b, API_KEY, 1);
}

JNIEXPORT jbyteArray JNICALL Java_com_telnelor_WohooCryptUtils_decryptAESData(JNIEnv *env, jclass cls, jbyteArray b) {
    return crypt(env, b, API_KEY, 0);
}
