/*
 * Encrypts and decrypts bytes and strings with DES, using a key built from a key string and two
 * Cipher objects initialized once in the constructor. String encryption encodes the text with the
 * platform default charset, encrypts it and renders the result as lowercase hex. Decryption
 * reverses those steps, so both sides need the same key string and default charset. A JCE provider
 * is chosen from the JVM name and registered before the ciphers are created.
 */
package com.altedex.utils.password;

import java.security.Key;
import java.security.Provider;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * <p>标题: 简单的DES加密解密类</p>
 */
public class ToftPasswordUtil {
  // 生成方法。将字节数组转化成十六进制字符串
  public static String byteArr2HexStr(byte[] arrB) throws Exception {
      // Example: the bytes {0x0A, -1} become "0aff"; each byte yields exactly two hex digits.
      int iLen = arrB.length;
      // 每个byte用两个字符才能表示，所以字符串的长度是数组长度的两倍
      StringBuffer sb = new StringBuffer(iLen * 2);
      for (int i = 0; i < iLen; i++) {
          int intTmp = arrB[i];
          // 把负数转化为正数
          while (intTmp < 0) {
              intTmp = intTmp + 256;
          }
          // 小于0F的数需要在前面补0
          if (intTmp < 16) {
              sb.append("0");
          }
          sb.append(Integer.toString(intTmp, 16));
      }
      return sb.toString();  
  }
  
  //下面他有一个生成方法就是将十六进制的字符串重新转为字节数组。
  public static byte[] hexStr2ByteArr(String strIn) throws Exception {
      // Expects an even number of hex characters; for an odd length the final two-character slice
      // runs past the array and throws.
      byte[] arrB = strIn.getBytes();
      int     iLen   = arrB.length;

      //两个字符表示一个字节，所以字节数组长度是字符串长度除以2
      byte[] arrOut = new byte[iLen / 2];
      for (int i = 0; i < iLen; i = i + 2) {
          String strTmp = new String(arrB, i, 2);
          // parseInt yields 0 to 255, and the cast wraps values above 127 to negative bytes, which
          // reverses byteArr2HexStr.
          arrOut[i / 2] = (byte) Integer.parseInt(strTmp, 16);
      }
      return arrOut;
  }
    
	private static String strDefaultKey = "DEFAULT_KEY_PLACEHOLDER";
  
	/**
	 * Both ciphers belong to this instance and are reused on every call; Cipher objects are not
	 * thread-safe, so concurrent use of one instance needs external locking.
	 */
	private Cipher encryptCipher = null;
  
	private Cipher decryptCipher = null;
  
	/**
	 * 默认构造方法，使用默认密钥
	 * @throws Exception
	 */
	public ToftPasswordUtil() throws Exception {
		this(strDefaultKey);
	}
  
	/**
	 * 指定密钥构造方法
	 * @param strKey 指定的密钥
	 * @throws Exception
	 */
	public ToftPasswordUtil(String strKey) throws Exception {
		Provider provider = this.getProvider();
		if (provider != null) {
			// Security.addProvider leaves an already installed provider in place, so constructing
			// more instances does not register duplicates.
			Security.addProvider(provider);
		}
		// The key bytes use the platform default charset, so the same key string can give
		// different keys under different default encodings.
		Key key = getKey(strKey.getBytes());
  
		encryptCipher = Cipher.getInstance("DES");
		encryptCipher.init(Cipher.ENCRYPT_MODE, key);
  
		decryptCipher = Cipher.getInstance("DES");
		decryptCipher.init(Cipher.DECRYPT_MODE, key);
	}
  
	/**
	 * 加密字节数组
	 * @param arrB 需加密的字节数组
	 * @return 加密后的字节数组
	 * @throws Exception
	 */
	public byte[] encrypt(byte[] arrB) throws Exception {
		// doFinal resets the cipher afterwards, so the same instance can encrypt repeatedly.
		return encryptCipher.doFinal(arrB);
	}

	private Provider getProvider() {
        // Only VM names beginning with sun, ibm or oracle map to a provider class; any other name,
        // or a failed instantiation, returns null and the constructor skips registration.
        String vmName = System.getProperty("java.vm.name").toLowerCase();
        String cryptoProviderClassName = null;
        Provider cryptoProvider = null;
        if (vmName.startsWith("sun")) {
            cryptoProviderClassName = "com.sun.crypto.provider.SunJCE";
        } else if (vmName.startsWith("ibm")) {
            cryptoProviderClassName = "com.ibm.crypto.provider.IBMJCE";
        } else if (vmName.startsWith("oracle")) {
            cryptoProviderClassName = "com.sun.crypto.provider.SunJCE";
        }
        if (cryptoProviderClassName != null) {
            try {
                cryptoProvider = (Provider) Class.forName(cryptoProviderClassName).newInstance();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return cryptoProvider;
	}

	/**
	 * 加密字符串
	 * @param strIn 需加密的字符串
	 * @return 加密后的字符串
	 * @throws Exception
	 */
	public String encrypt(String strIn) throws Exception {
		return byteArr2HexStr(encrypt(strIn.getBytes()));
	}
  
	/**
	 * 解密字节数组
	 * @param arrB 需解密的字节数组
	 * @return 解密后的字节数组
	 * @throws Exception
	 */
	public byte[] decrypt(byte[] arrB) throws Exception {
		return decryptCipher.doFinal(arrB);
	}
  
	/**
	 * 解密字符串
	 * @param strIn 需解密的字符串
	 * @return 解密后的字符串
	 * @throws Exception
	 */
	public String decrypt(String strIn) throws Exception {
		// Turns the plaintext bytes back into text with the default charset, which matches
		// encrypt(String) only when both run with the same default.
		return new String(decrypt(hexStr2ByteArr(strIn)));
	}
  
	/**
	 * 从指定字符串生成密钥，密钥所需的字节数组长度为8位
	 * 不足8位时后面补0，超出8位只取前8位
	 * @param arrBTmp 构成该字符串的字节数组
	 * @return 生成的密钥
	 * @throws java.lang.Exception
	 */
	private Key getKey(byte[] arrBTmp) throws Exception {
		// 创建一个空的8位字节数组（默认值为0）
		byte[] arrB = new byte[8];
    
		// 将原始字节数组转换为8位
		for (int i = 0; i < arrBTmp.length && i < arrB.length; i++) {
			arrB[i] = arrBTmp[i];
		}
    
		// 生成密钥 
		Key key = new SecretKeySpec(arrB, "DES");
    
		return key;
	}
	
	/**
	 * Round-trips a mixed ASCII and Chinese string to show that decryption gives back the input.
	 */
	public static void main(String[] argv) {
		try {
			String str = "Hellow Word!地方化的处理阿迪斯fia所担负负";
			ToftPasswordUtil des = new ToftPasswordUtil("DEMO_KEY_PLACEHOLDER");// 自定义密钥
			System.out.println("加密前的字符：" + str);
			System.out.println("加密后的字符：" + des.encrypt(str));
			System.out.println("解密后的字符：" + des.decrypt(des.encrypt(str)));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
