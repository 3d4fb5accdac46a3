package net.mcreator.minehuntercraftgn.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Every sound event of the mod goes through this one deferred register. None of the entries exists
 * until REGISTRY has been attached to the mod event bus and the sound event registry has been
 * built. Calling get() on a holder before that point throws rather than returning null, so code
 * that plays these sounds must run after registration.
 */
public class MinehuntercraftgnModSounds {
	/**
	 * The namespace here must match the mod id and the namespace in every ResourceLocation below.
	 * Each registry key is this namespace joined to the name passed to register, so the first
	 * entry becomes "minehuntercraftgn:stepsoundkutku". Passing a name that is already registered
	 * here throws as soon as the field initialiser runs, so every name in this class must be
	 * unique.
	 */
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(Registries.SOUND_EVENT, "minehuntercraftgn");
	/**
	 * Each entry passes the same string twice: once as the registry name and once as the sound's
	 * location. Keep the two identical, because the location is what the client looks up in this
	 * namespace's sounds.json, and a location with no entry there plays nothing. Only lowercase
	 * letters, digits, underscore, hyphen, dot and slash are allowed; any other character makes
	 * ResourceLocation throw when the supplier runs during registration. The supplier does not run
	 * when this class loads, and the one SoundEvent it builds is the instance the holder returns
	 * from then on. createVariableRangeEvent ties the audible range to volume: at volume 1.0 or
	 * less the sound carries 16 blocks, and above that it carries 16 times the volume. For
	 * example, playing it at volume 3.0 makes it heard up to 48 blocks away.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> STEPSOUNDKUTKU = REGISTRY.register("stepsoundkutku", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "stepsoundkutku")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDHURTKUTKU = REGISTRY.register("soundhurtkutku", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundhurtkutku")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDDEATHKUTKU = REGISTRY.register("sounddeathkutku", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "sounddeathkutku")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDATTACKBICADAKUTKU = REGISTRY.register("soundattackbicadakutku", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundattackbicadakutku")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDATTACKGIRODUOLKUTKU = REGISTRY.register("soundattackgiroduolkutku", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundattackgiroduolkutku")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDATTACKGIROONEKUTKU = REGISTRY.register("soundattackgiroonekutku", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundattackgiroonekutku")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDATTACKMORDIDAKUTKU = REGISTRY.register("soundattackmordidakutku", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundattackmordidakutku")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDFIREBALLATTACKKUTKU = REGISTRY.register("soundfireballattackkutku", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundfireballattackkutku")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDGRITOKUTKU = REGISTRY.register("soundgritokutku", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundgritokutku")));
	public static final DeferredHolder<SoundEvent, SoundEvent> POTIONSOUND = REGISTRY.register("potionsound", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "potionsound")));
	public static final DeferredHolder<SoundEvent, SoundEvent> DASHATTACK = REGISTRY.register("dashattack", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "dashattack")));
	/**
	 * This is an id of its own, separate from DASHATTACK, and it needs its own entry in
	 * sounds.json.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> DASHATTACK1 = REGISTRY.register("dashattack1", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "dashattack1")));
	public static final DeferredHolder<SoundEvent, SoundEvent> DASHATTACKFINAL = REGISTRY.register("dashattackfinal", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "dashattackfinal")));
	public static final DeferredHolder<SoundEvent, SoundEvent> FIREBALLTRI = REGISTRY.register("fireballtri", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "fireballtri")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDRAIVA = REGISTRY.register("soundraiva", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundraiva")));
	public static final DeferredHolder<SoundEvent, SoundEvent> KNIFESOUND = REGISTRY.register("knifesound", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "knifesound")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDATTACKVELOCIPREY = REGISTRY.register("soundattackvelociprey", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundattackvelociprey")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDDEATHVELOCIPREY = REGISTRY.register("sounddeathvelociprey", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "sounddeathvelociprey")));
	/**
	 * As with every entry, the string is the id as it stands. If it is edited, the sounds.json key
	 * must be edited to match, or the sound goes silent.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDDEMAGEVELOCIPREY = REGISTRY.register("sounddemagevelociprey", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "sounddemagevelociprey")));
	public static final DeferredHolder<SoundEvent, SoundEvent> JUMPSOUNDLATERAL = REGISTRY.register("jumpsoundlateral", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "jumpsoundlateral")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDBULLFUNGLIFE = REGISTRY.register("soundbullfunglife", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundbullfunglife")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDDASHBULLFANG = REGISTRY.register("sounddashbullfang", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "sounddashbullfang")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDDEATHBULLFANG = REGISTRY.register("sounddeathbullfang", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "sounddeathbullfang")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDSTEPBULLFANG = REGISTRY.register("soundstepbullfang", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundstepbullfang")));
	public static final DeferredHolder<SoundEvent, SoundEvent> BUGNETSOUND = REGISTRY.register("bugnetsound", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "bugnetsound")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDLIFEVELOCIPREY = REGISTRY.register("soundlifevelociprey", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundlifevelociprey")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDLIFEAPTONOTH = REGISTRY.register("soundlifeaptonoth", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundlifeaptonoth")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDEATAPTONOTH = REGISTRY.register("soundeataptonoth", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundeataptonoth")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDDAMAGEAPTONOTH = REGISTRY.register("sounddamageaptonoth", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "sounddamageaptonoth")));
	/**
	 * The id is spelled exactly as written here. Changing the string changes the id, which breaks
	 * the matching sounds.json entry and every other reference to the id. Renaming only the Java
	 * field is harmless.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> SONDSTEPAPTONOTH = REGISTRY.register("sondstepaptonoth", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "sondstepaptonoth")));
	public static final DeferredHolder<SoundEvent, SoundEvent> FALLINGAPTONOTH = REGISTRY.register("fallingaptonoth", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "fallingaptonoth")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDNOTAAMARELABALLON = REGISTRY.register("soundnotaamarelaballon", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundnotaamarelaballon")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDNOTABRANCABALLON = REGISTRY.register("soundnotabrancaballon", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundnotabrancaballon")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDNOTAFINALBALLON = REGISTRY.register("soundnotafinalballon", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundnotafinalballon")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDNOTAVERMELHABALLON = REGISTRY.register("soundnotavermelhaballon", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundnotavermelhaballon")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDVELOCIDROMEGRITO = REGISTRY.register("soundvelocidromegrito", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundvelocidromegrito")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDHURTKELBI = REGISTRY.register("soundhurtkelbi", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundhurtkelbi")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDKELBISTEP = REGISTRY.register("soundkelbistep", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundkelbistep")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDDEATHKELBI = REGISTRY.register("sounddeathkelbi", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "sounddeathkelbi")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDLIFEKELBI = REGISTRY.register("soundlifekelbi", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundlifekelbi")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDCHEST = REGISTRY.register("soundchest", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundchest")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDTECLA = REGISTRY.register("soundtecla", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundtecla")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDCONFIRMA = REGISTRY.register("soundconfirma", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundconfirma")));
	public static final DeferredHolder<SoundEvent, SoundEvent> COMBINESOUND = REGISTRY.register("combinesound", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "combinesound")));
	public static final DeferredHolder<SoundEvent, SoundEvent> COMBINESUCESSO = REGISTRY.register("combinesucesso", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "combinesucesso")));
	public static final DeferredHolder<SoundEvent, SoundEvent> COMBINEFAILED = REGISTRY.register("combinefailed", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "combinefailed")));
	public static final DeferredHolder<SoundEvent, SoundEvent> WHETSTONE = REGISTRY.register("whetstone", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "whetstone")));
	public static final DeferredHolder<SoundEvent, SoundEvent> RELOADSOUNDGUNLANCE = REGISTRY.register("reloadsoundgunlance", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "reloadsoundgunlance")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDLIFELARINOTH = REGISTRY.register("soundlifelarinoth", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundlifelarinoth")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDDEATHLARINOTH = REGISTRY.register("sounddeathlarinoth", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "sounddeathlarinoth")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDHURTLARINOTH = REGISTRY.register("soundhurtlarinoth", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundhurtlarinoth")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDNOTABRANCAIRONHORN = REGISTRY.register("soundnotabrancaironhorn", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundnotabrancaironhorn")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDNOTAVERMELHAIRONHORN = REGISTRY.register("soundnotavermelhaironhorn", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundnotavermelhaironhorn")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDNOTAAMARELOIRONHORN = REGISTRY.register("soundnotaamareloironhorn", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundnotaamareloironhorn")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDNOTAFINALIRONHORN = REGISTRY.register("soundnotafinalironhorn", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundnotafinalironhorn")));
	public static final DeferredHolder<SoundEvent, SoundEvent> PICK = REGISTRY.register("pick", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "pick")));
	public static final DeferredHolder<SoundEvent, SoundEvent> IODROMEATTACKSOUND = REGISTRY.register("iodromeattacksound", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "iodromeattacksound")));
	public static final DeferredHolder<SoundEvent, SoundEvent> IODROMEDEATHSOUND = REGISTRY.register("iodromedeathsound", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "iodromedeathsound")));
	public static final DeferredHolder<SoundEvent, SoundEvent> IODROMEHURTSOUND = REGISTRY.register("iodromehurtsound", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "iodromehurtsound")));
	public static final DeferredHolder<SoundEvent, SoundEvent> IODROMELIFESOUND = REGISTRY.register("iodromelifesound", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "iodromelifesound")));
	public static final DeferredHolder<SoundEvent, SoundEvent> POISOEFFECT = REGISTRY.register("poisoeffect", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "poisoeffect")));
	public static final DeferredHolder<SoundEvent, SoundEvent> FLASHBOMBSOUND = REGISTRY.register("flashbombsound", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "flashbombsound")));
	public static final DeferredHolder<SoundEvent, SoundEvent> DROMESSOUND = REGISTRY.register("dromessound", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "dromessound")));
	public static final DeferredHolder<SoundEvent, SoundEvent> DESERTSOUND = REGISTRY.register("desertsound", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "desertsound")));
	public static final DeferredHolder<SoundEvent, SoundEvent> KUTKUSOUND = REGISTRY.register("kutkusound", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "kutkusound")));
}
