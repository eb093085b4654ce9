package unnamed

/** Marks the activity that hosts the Seed Vault screens. */
interface SeedVaultListener
