/*
 * Carries cookies and a result object from a worker task to UiDispatchTask inside Message.obj; the
 * data holds parsed output on success and a reason string on the error paths.
 */
package com.component.network.http;

import java.util.List;

public class ResponseMsg {

      private List<String> cookies;

      private Object obj;

      public List<String> getCookies() {
            return cookies;
      }

      public void setCookies(List<String> cookies) {
            this.cookies = cookies;
      }

      public Object getData() {
            return obj;
      }

      public void setData(Object obj) {
            this.obj = obj;
      }

      @Override
      public String toString() {
            return "ResponseMsg{" + "cookies=" + cookies + ", obj=" + obj + '}';
      }
}
