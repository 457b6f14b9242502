package app.bridge;

public final class Origin {

    public final int kind;

    public String scheme;
    public int port;
    public String host;

    public Origin() {
        this.kind = 1;
    }

    public Origin(int i, String str, String str2, String str3) {
        this.kind = 0;
        this.scheme = str;
        this.port = i;
        this.host = str2;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                StringBuilder sb = new StringBuilder();
                sb.append(this.scheme).append("://");
                // Character 58 is a colon, so an IPv6 literal such as ::1 is written as [::1].
                int indexOf = this.host.indexOf(58);
                int i = -1;
                if (indexOf != -1) {
                    sb.append('[').append(this.host).append(']');
                } else {
                    sb.append(this.host);
                }
                int i2 = this.port;
                // A port of -1 means unset and is replaced by the scheme's default. As a result,
                // http with -1 and http with 80 both print no port.
                if (i2 == -1) {
                    String str = this.scheme;
                    if (str.equals("http")) {
                        i2 = 80;
                    } else if (str.equals("https")) {
                        i2 = 443;
                    } else {
                        i2 = -1;
                    }
                }
                String str2 = this.scheme;
                if (str2.equals("http")) {
                    i = 80;
                } else if (str2.equals("https")) {
                    i = 443;
                }
                // For a scheme other than http or https, both values stay -1 when the port is
                // unset, so nothing is printed. An explicit port such as 8080 differs from every
                // default and is appended as :8080.
                if (i2 != i) {
                    sb.append(':').append(i2);
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }
}
