/*
 * RSA helpers working on Base64 keys and data. encrypt reads an X.509 public key and encrypts
 * UTF-8 text with PKCS#1 v1.5 padding, and decrypt reads a PKCS#8 private key and reverses it.
 * genKeyPair makes a 1024-bit pair in those same encodings. The interceptor uses encrypt with
 * RSA_PUBLIC_KEY to send each request's AES key.
 */
package com.t3.upgrade.net;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * RSA公钥/私钥工具包 字符串格式的密钥在未在特殊说明情况下都为BASE64编码格式
 */
public class RSAUtil {

    /**
     * Static and shared; genKeyPair writes it, and each call overwrites keys 0 and 1.
     */
    public static Map<Integer, String> keyMap = new HashMap<>();  //用于封装随机产生的公钥与私钥

    /**
     * Must stay Base64 of an X.509-encoded public key, because encrypt parses it with
     * X509EncodedKeySpec.
     */
    public static final String RSA_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC3aF+XqEFR7k9hHoQvsH1a20/BcTfvTZWkljkO/M9myH3pPRG0JXxQg6EqTilJoSgOZJXg29yazJwU+GfN0gdfTj/F7vEX9Qm7RbafbRzqKYhmbEQocw2FYV7ksjIISK3yv31MvL93SLfT49jTk5MZRfK2jJG7qk9vog62D8TltQIDAQAB";

    /**
     * 私钥解密
     *
     * @param data       已加密数据(BASE64编码)
     * @param privateKey 私钥(BASE64编码)
     */
    public static String decrypt(String data, String privateKey) throws Exception {
        byte[] buffer = Base64.decode(data.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        byte[] keyBytes = Base64.decode(privateKey, Base64.NO_WRAP);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        RSAPrivateKey key = (RSAPrivateKey) keyFactory.generatePrivate(keySpec);
        // The padding must match encrypt's, and the input must be exactly one key-size block, 128
        // bytes for a 1024-bit key.
        Cipher cp = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cp.init(Cipher.DECRYPT_MODE, key);
        byte[] result = cp.doFinal(buffer);
        // Plaintext bytes are turned into text with the platform default charset.
        return new String(result);
    }

    /**
     * 公钥加密
     *
     * @param data      源数据
     * @param publicKey 公钥(BASE64编码)
     */
    public static String encrypt(String data, String publicKey) throws Exception {
        byte[] publicKeyBytes = Base64.decode(publicKey, Base64.NO_WRAP);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(publicKeyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        RSAPublicKey publicK = (RSAPublicKey) keyFactory.generatePublic(x509KeySpec);
        Cipher cp = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cp.init(Cipher.ENCRYPT_MODE, publicK);
        // PKCS#1 v1.5 takes at most the key size in bytes minus 11: 117 bytes for a 1024-bit key.
        // The interceptor's "AES&" plus 16 characters is 20 bytes; longer data makes doFinal
        // throw.
        byte[] result = cp.doFinal(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(result, Base64.NO_WRAP);
    }

    /**
     * 随机生成密钥对
     */
    public static void genKeyPair() throws NoSuchAlgorithmException {
        // KeyPairGenerator类用于生成公钥和私钥对，基于RSA算法生成对象
        KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance("RSA");
        // 初始化密钥对生成器，密钥大小为1024位
        keyPairGen.initialize(1024, new SecureRandom());
        // 生成一个密钥对，保存在keyPair中
        KeyPair keyPair = keyPairGen.generateKeyPair();
        RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();   // 得到私钥
        RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();  // 得到公钥
        // These are the encodings encrypt and decrypt parse, so keyMap values can be passed
        // straight to them.
        String publicKeyString = Base64.encodeToString(publicKey.getEncoded(), Base64.NO_WRAP);  // 得到公钥字符串
        String privateKeyString = Base64.encodeToString(privateKey.getEncoded(), Base64.NO_WRAP);  // 得到私钥字符串
        // 将公钥和私钥保存到Map
        keyMap.put(0, publicKeyString);  //0表示公钥
        keyMap.put(1, privateKeyString);  //1表示私钥
    }
}
