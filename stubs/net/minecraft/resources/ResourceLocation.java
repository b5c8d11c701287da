// Stand-in.
package net.minecraft.resources;

public final class ResourceLocation {
    private final String namespace;
    private final String path;
    private ResourceLocation(String namespace, String path) { this.namespace = namespace; this.path = path; }
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+")) {
            // Throws IllegalArgumentException; Minecraft throws ResourceLocationException.
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in " + namespace + ":" + path);
        }
        return new ResourceLocation(namespace, path);
    }
    public static ResourceLocation tryParse(String id) {
        int colon = id.indexOf(':');
        try {
            // A leading colon gives null here, since the namespace is then empty; Minecraft reads
            // ":x" as minecraft:x.
            return colon < 0 ? fromNamespaceAndPath("minecraft", id) : fromNamespaceAndPath(id.substring(0, colon), id.substring(colon + 1));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
    public String getNamespace() { return namespace; }
    public String getPath() { return path; }
    @Override public boolean equals(Object o) { return o instanceof ResourceLocation other && namespace.equals(other.namespace) && path.equals(other.path); }
    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
    @Override public String toString() { return namespace + ":" + path; }
}
