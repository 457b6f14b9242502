package app.assistant2;

public final class FirmwareData extends CompileResult {

    public final byte[] bytes;

    public final long size;

    public final String hex;

    public FirmwareData(byte[] bytes, long size, String hex) {
        this.bytes = bytes;
        this.size = size;
        this.hex = hex;
    }

}
