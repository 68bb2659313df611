/*
 * JNA structure that carries a single token string to native code; the ByValue and ByReference
 * subclasses pass it either as a struct copy or as a pointer.
 */
package com.calnelor.limore.tools;

import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * <p>验证参数</p>
 */
public class AuthArg extends Structure {
   public String token;

   @Override
   public List<String> getFieldOrder() {
      return Arrays.asList(
            new String[]{
                  "token",
            }
      );
   }


   public static class ByValue extends AuthArg implements Structure.ByValue {
   }

   public static class ByReference extends AuthArg implements Structure.ByReference {
   }
}
