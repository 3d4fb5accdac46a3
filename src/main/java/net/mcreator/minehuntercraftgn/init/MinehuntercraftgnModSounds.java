/*
 * Declares every sound event of the minehuntercraftgn namespace as a deferred registration, so
 * each SoundEvent is built only when the game fills its sound-event registry and not when this
 * class loads. Loading the class runs the static initializers in order, and each one queues one
 * supplier in the shared REGISTRY. Once REGISTRY is attached to the mod event bus, those suppliers
 * run during the registry event and bind their holders. Other code reads the sounds through the
 * holders, whose get() works only after that binding. Every entry uses the same string as registry
 * name and sound location path, and every event gets a range that scales with volume.
 */
package net.mcreator.minehuntercraftgn.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Holds only static fields, so the first reference to any of them, including REGISTRY, loads the
 * class and runs every register call below in declaration order before that access completes.
 */
public class MinehuntercraftgnModSounds {
	/**
	 * Created for the sound-event registry and the minehuntercraftgn namespace, so each name
	 * passed to register below becomes an id in that namespace; for example "stepsoundkutku"
	 * becomes minehuntercraftgn:stepsoundkutku. The register has effect only after it is attached
	 * to the mod event bus, and adding entries after the registry event has fired throws an
	 * IllegalStateException. Registering the same name twice in this register is rejected with an
	 * IllegalArgumentException, so each name below has to stay distinct.
	 */
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(Registries.SOUND_EVENT, "minehuntercraftgn");
	/**
	 * The first string is the registry name and the second is the sound location that the client
	 * resolves against the namespace's sounds.json. They are independent values and match only
	 * because they are written identically. The lambda is not run here: the register calls it once
	 * while the registry event is handled, and the SoundEvent it returns is what the holder then
	 * hands out. createVariableRangeEvent gives no fixed range, so the audible distance is 16
	 * blocks at volume 1.0 or below and 16 times the volume above that.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> STEPSOUNDKUTKU = REGISTRY.register("stepsoundkutku", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "stepsoundkutku")));
	/**
	 * Code that needs a SoundEvent value reads it through .get(). Calling get() before the
	 * registry event has bound the holder throws rather than returning null, so lookups work only
	 * in code that runs after registration.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDHURTKUTKU = REGISTRY.register("soundhurtkutku", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundhurtkutku")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDDEATHKUTKU = REGISTRY.register("sounddeathkutku", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "sounddeathkutku")));
	/**
	 * The holder's id is fixed when this line runs, before any SoundEvent exists, so other code
	 * can read the key of an entry like this one without waiting for registration.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDATTACKBICADAKUTKU = REGISTRY.register("soundattackbicadakutku", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundattackbicadakutku")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDATTACKGIRODUOLKUTKU = REGISTRY.register("soundattackgiroduolkutku", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundattackgiroduolkutku")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDATTACKGIROONEKUTKU = REGISTRY.register("soundattackgiroonekutku", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundattackgiroonekutku")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDATTACKMORDIDAKUTKU = REGISTRY.register("soundattackmordidakutku", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundattackmordidakutku")));
	/**
	 * Played at volume 3.0, this event is audible up to 48 blocks, since the variable range is 16
	 * × 3.0. At volume 0.5 it stays at the 16-block floor rather than shrinking to 8.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDFIREBALLATTACKKUTKU = REGISTRY.register("soundfireballattackkutku", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundfireballattackkutku")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDGRITOKUTKU = REGISTRY.register("soundgritokutku", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundgritokutku")));
	public static final DeferredHolder<SoundEvent, SoundEvent> POTIONSOUND = REGISTRY.register("potionsound", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "potionsound")));
	/**
	 * Names are compared as whole strings, so dashattack, dashattack1 and dashattackfinal are
	 * three distinct ids that never collide. Each one needs its own definition in sounds.json for
	 * the client to find audio.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> DASHATTACK = REGISTRY.register("dashattack", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "dashattack")));
	public static final DeferredHolder<SoundEvent, SoundEvent> DASHATTACK1 = REGISTRY.register("dashattack1", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "dashattack1")));
	public static final DeferredHolder<SoundEvent, SoundEvent> DASHATTACKFINAL = REGISTRY.register("dashattackfinal", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "dashattackfinal")));
	public static final DeferredHolder<SoundEvent, SoundEvent> FIREBALLTRI = REGISTRY.register("fireballtri", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "fireballtri")));
	/**
	 * The holder reference is constant from class load, while the SoundEvent it points to is
	 * supplied later. Other classes can therefore keep this field in their own static fields
	 * without requiring registration to have happened yet.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDRAIVA = REGISTRY.register("soundraiva", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundraiva")));
	public static final DeferredHolder<SoundEvent, SoundEvent> KNIFESOUND = REGISTRY.register("knifesound", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "knifesound")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDATTACKVELOCIPREY = REGISTRY.register("soundattackvelociprey", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundattackvelociprey")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDDEATHVELOCIPREY = REGISTRY.register("sounddeathvelociprey", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "sounddeathvelociprey")));
	/**
	 * Location paths may contain only lowercase letters, digits, underscore, hyphen, dot and
	 * slash. fromNamespaceAndPath throws on anything else while the class initializes, so a path
	 * with an uppercase letter or a space in any of these lines would stop the whole class from
	 * loading.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDDEMAGEVELOCIPREY = REGISTRY.register("sounddemagevelociprey", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "sounddemagevelociprey")));
	public static final DeferredHolder<SoundEvent, SoundEvent> JUMPSOUNDLATERAL = REGISTRY.register("jumpsoundlateral", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "jumpsoundlateral")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDBULLFUNGLIFE = REGISTRY.register("soundbullfunglife", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundbullfunglife")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDDASHBULLFANG = REGISTRY.register("sounddashbullfang", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "sounddashbullfang")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDDEATHBULLFANG = REGISTRY.register("sounddeathbullfang", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "sounddeathbullfang")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDSTEPBULLFANG = REGISTRY.register("soundstepbullfang", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundstepbullfang")));
	/**
	 * The Java field name plays no part in registration. Renaming a field only changes its Java
	 * references, while changing either string changes the id that sounds.json and any data naming
	 * this event refer to.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> BUGNETSOUND = REGISTRY.register("bugnetsound", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "bugnetsound")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDLIFEVELOCIPREY = REGISTRY.register("soundlifevelociprey", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundlifevelociprey")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDLIFEAPTONOTH = REGISTRY.register("soundlifeaptonoth", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundlifeaptonoth")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDEATAPTONOTH = REGISTRY.register("soundeataptonoth", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundeataptonoth")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDDAMAGEAPTONOTH = REGISTRY.register("sounddamageaptonoth", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "sounddamageaptonoth")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SONDSTEPAPTONOTH = REGISTRY.register("sondstepaptonoth", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "sondstepaptonoth")));
	public static final DeferredHolder<SoundEvent, SoundEvent> FALLINGAPTONOTH = REGISTRY.register("fallingaptonoth", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "fallingaptonoth")));
	/**
	 * Each of the four entries starting here is a separate event with its own id. Code that picks
	 * one of them at play time has to refer to the matching holder, and they share audio only if
	 * sounds.json maps them to the same files.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDNOTAAMARELABALLON = REGISTRY.register("soundnotaamarelaballon", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundnotaamarelaballon")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDNOTABRANCABALLON = REGISTRY.register("soundnotabrancaballon", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundnotabrancaballon")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDNOTAFINALBALLON = REGISTRY.register("soundnotafinalballon", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundnotafinalballon")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDNOTAVERMELHABALLON = REGISTRY.register("soundnotavermelhaballon", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundnotavermelhaballon")));
	/**
	 * Pitch, like volume, comes from the caller at play time and from any pitch setting in
	 * sounds.json. The SoundEvent built here carries only its location and its range rule.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDVELOCIDROMEGRITO = REGISTRY.register("soundvelocidromegrito", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundvelocidromegrito")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDHURTKELBI = REGISTRY.register("soundhurtkelbi", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundhurtkelbi")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDKELBISTEP = REGISTRY.register("soundkelbistep", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundkelbistep")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDDEATHKELBI = REGISTRY.register("sounddeathkelbi", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "sounddeathkelbi")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDLIFEKELBI = REGISTRY.register("soundlifekelbi", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundlifekelbi")));
	/**
	 * Nothing here ties an event to a sound category. The category, such as hostile or players, is
	 * chosen by whichever code plays the event, so the same entry can be played under different
	 * volume sliders.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDCHEST = REGISTRY.register("soundchest", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundchest")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDTECLA = REGISTRY.register("soundtecla", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundtecla")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDCONFIRMA = REGISTRY.register("soundconfirma", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundconfirma")));
	public static final DeferredHolder<SoundEvent, SoundEvent> COMBINESOUND = REGISTRY.register("combinesound", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "combinesound")));
	public static final DeferredHolder<SoundEvent, SoundEvent> COMBINESUCESSO = REGISTRY.register("combinesucesso", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "combinesucesso")));
	public static final DeferredHolder<SoundEvent, SoundEvent> COMBINEFAILED = REGISTRY.register("combinefailed", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "combinefailed")));
	/**
	 * Subtitles are not set here either; any subtitle comes from the sounds.json entry for this
	 * id.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> WHETSTONE = REGISTRY.register("whetstone", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "whetstone")));
	public static final DeferredHolder<SoundEvent, SoundEvent> RELOADSOUNDGUNLANCE = REGISTRY.register("reloadsoundgunlance", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "reloadsoundgunlance")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDLIFELARINOTH = REGISTRY.register("soundlifelarinoth", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundlifelarinoth")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDDEATHLARINOTH = REGISTRY.register("sounddeathlarinoth", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "sounddeathlarinoth")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDHURTLARINOTH = REGISTRY.register("soundhurtlarinoth", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundhurtlarinoth")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDNOTABRANCAIRONHORN = REGISTRY.register("soundnotabrancaironhorn", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundnotabrancaironhorn")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDNOTAVERMELHAIRONHORN = REGISTRY.register("soundnotavermelhaironhorn", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundnotavermelhaironhorn")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDNOTAAMARELOIRONHORN = REGISTRY.register("soundnotaamareloironhorn", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundnotaamareloironhorn")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUNDNOTAFINALIRONHORN = REGISTRY.register("soundnotafinalironhorn", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "soundnotafinalironhorn")));
	/**
	 * A one-word path such as pick is valid. Ids only need to be unique within this namespace, so
	 * this one cannot clash with an event of the same path in the minecraft namespace.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> PICK = REGISTRY.register("pick", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "pick")));
	public static final DeferredHolder<SoundEvent, SoundEvent> IODROMEATTACKSOUND = REGISTRY.register("iodromeattacksound", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "iodromeattacksound")));
	public static final DeferredHolder<SoundEvent, SoundEvent> IODROMEDEATHSOUND = REGISTRY.register("iodromedeathsound", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "iodromedeathsound")));
	public static final DeferredHolder<SoundEvent, SoundEvent> IODROMEHURTSOUND = REGISTRY.register("iodromehurtsound", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "iodromehurtsound")));
	public static final DeferredHolder<SoundEvent, SoundEvent> IODROMELIFESOUND = REGISTRY.register("iodromelifesound", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "iodromelifesound")));
	/**
	 * Registering an event without a sounds.json definition still succeeds. The gap shows only on
	 * the client, which finds no sound for the id and plays nothing.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> POISOEFFECT = REGISTRY.register("poisoeffect", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "poisoeffect")));
	public static final DeferredHolder<SoundEvent, SoundEvent> FLASHBOMBSOUND = REGISTRY.register("flashbombsound", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "flashbombsound")));
	public static final DeferredHolder<SoundEvent, SoundEvent> DROMESSOUND = REGISTRY.register("dromessound", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "dromessound")));
	public static final DeferredHolder<SoundEvent, SoundEvent> DESERTSOUND = REGISTRY.register("desertsound", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "desertsound")));
	public static final DeferredHolder<SoundEvent, SoundEvent> KUTKUSOUND = REGISTRY.register("kutkusound", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "kutkusound")));
	/**
	 * From here on, names use underscores between words. The underscore is an allowed path
	 * character, so these ids differ only in style and are registered exactly like the
	 * concatenated names above.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> ALTAROTH_ATTACK = REGISTRY.register("altaroth_attack", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "altaroth_attack")));
	public static final DeferredHolder<SoundEvent, SoundEvent> ALTAROTH_DEATH = REGISTRY.register("altaroth_death", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "altaroth_death")));
	public static final DeferredHolder<SoundEvent, SoundEvent> ALTAROTH_HURT = REGISTRY.register("altaroth_hurt", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "altaroth_hurt")));
	public static final DeferredHolder<SoundEvent, SoundEvent> ALTAROTH_NECTAR = REGISTRY.register("altaroth_nectar", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "altaroth_nectar")));
	public static final DeferredHolder<SoundEvent, SoundEvent> ANTEKA_AMBIENT = REGISTRY.register("anteka_ambient", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "anteka_ambient")));
	public static final DeferredHolder<SoundEvent, SoundEvent> ANTEKA_ATTACK = REGISTRY.register("anteka_attack", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "anteka_attack")));
	public static final DeferredHolder<SoundEvent, SoundEvent> ANTEKA_DEATH = REGISTRY.register("anteka_death", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "anteka_death")));
	public static final DeferredHolder<SoundEvent, SoundEvent> ANTEKA_HURT = REGISTRY.register("anteka_hurt", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "anteka_hurt")));
	public static final DeferredHolder<SoundEvent, SoundEvent> BLANGO_ALERT = REGISTRY.register("blango_alert", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "blango_alert")));
	public static final DeferredHolder<SoundEvent, SoundEvent> BLANGO_DEATH = REGISTRY.register("blango_death", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "blango_death")));
	public static final DeferredHolder<SoundEvent, SoundEvent> BLANGO_HURT = REGISTRY.register("blango_hurt", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "blango_hurt")));
	public static final DeferredHolder<SoundEvent, SoundEvent> BLANGO_JUMP = REGISTRY.register("blango_jump", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "blango_jump")));
	public static final DeferredHolder<SoundEvent, SoundEvent> BNAHABRA_ACID = REGISTRY.register("bnahabra_acid", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "bnahabra_acid")));
	public static final DeferredHolder<SoundEvent, SoundEvent> BNAHABRA_ATTACK = REGISTRY.register("bnahabra_attack", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "bnahabra_attack")));
	public static final DeferredHolder<SoundEvent, SoundEvent> BNAHABRA_DEATH = REGISTRY.register("bnahabra_death", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "bnahabra_death")));
	public static final DeferredHolder<SoundEvent, SoundEvent> BNAHABRA_HURT = REGISTRY.register("bnahabra_hurt", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "bnahabra_hurt")));
	/**
	 * Each supplier creates a new SoundEvent object, so no two holders share an instance, even
	 * when sounds.json gives two ids the same audio.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> CEPHALOS_DASH = REGISTRY.register("cephalos_dash", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "cephalos_dash")));
	public static final DeferredHolder<SoundEvent, SoundEvent> CEPHALOS_DEATH = REGISTRY.register("cephalos_death", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "cephalos_death")));
	public static final DeferredHolder<SoundEvent, SoundEvent> CEPHALOS_DIVE = REGISTRY.register("cephalos_dive", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "cephalos_dive")));
	public static final DeferredHolder<SoundEvent, SoundEvent> CEPHALOS_EMERGE = REGISTRY.register("cephalos_emerge", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "cephalos_emerge")));
	public static final DeferredHolder<SoundEvent, SoundEvent> CEPHALOS_FLAIL = REGISTRY.register("cephalos_flail", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "cephalos_flail")));
	public static final DeferredHolder<SoundEvent, SoundEvent> CEPHALOS_SAND = REGISTRY.register("cephalos_sand", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "cephalos_sand")));
	public static final DeferredHolder<SoundEvent, SoundEvent> CEPHALOS_TAIL = REGISTRY.register("cephalos_tail", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "cephalos_tail")));
	public static final DeferredHolder<SoundEvent, SoundEvent> HERMITAUR_ALERT = REGISTRY.register("hermitaur_alert", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "hermitaur_alert")));
	public static final DeferredHolder<SoundEvent, SoundEvent> HERMITAUR_ATTACK = REGISTRY.register("hermitaur_attack", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "hermitaur_attack")));
	public static final DeferredHolder<SoundEvent, SoundEvent> HERMITAUR_DEATH = REGISTRY.register("hermitaur_death", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "hermitaur_death")));
	public static final DeferredHolder<SoundEvent, SoundEvent> HERMITAUR_HURT = REGISTRY.register("hermitaur_hurt", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "hermitaur_hurt")));
	public static final DeferredHolder<SoundEvent, SoundEvent> HERMITAUR_STEP = REGISTRY.register("hermitaur_step", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "hermitaur_step")));
	/**
	 * This class has no side check, so the same registrations happen on both client and server.
	 * Only the client reads sounds.json and the audio files.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> JAGGI_ATTACK = REGISTRY.register("jaggi_attack", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "jaggi_attack")));
	public static final DeferredHolder<SoundEvent, SoundEvent> JAGGI_CALL = REGISTRY.register("jaggi_call", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "jaggi_call")));
	public static final DeferredHolder<SoundEvent, SoundEvent> JAGGI_DEATH = REGISTRY.register("jaggi_death", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "jaggi_death")));
	public static final DeferredHolder<SoundEvent, SoundEvent> JAGGI_HURT = REGISTRY.register("jaggi_hurt", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "jaggi_hurt")));
	public static final DeferredHolder<SoundEvent, SoundEvent> JAGGI_WAR_CRY = REGISTRY.register("jaggi_war_cry", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "jaggi_war_cry")));
	public static final DeferredHolder<SoundEvent, SoundEvent> KONCHU_ALERT = REGISTRY.register("konchu_alert", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "konchu_alert")));
	public static final DeferredHolder<SoundEvent, SoundEvent> KONCHU_AMBIENT = REGISTRY.register("konchu_ambient", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "konchu_ambient")));
	public static final DeferredHolder<SoundEvent, SoundEvent> KONCHU_ATTACK = REGISTRY.register("konchu_attack", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "konchu_attack")));
	public static final DeferredHolder<SoundEvent, SoundEvent> KONCHU_DEATH = REGISTRY.register("konchu_death", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "konchu_death")));
	public static final DeferredHolder<SoundEvent, SoundEvent> LUTROTH_ATTACK = REGISTRY.register("lutroth_attack", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "lutroth_attack")));
	public static final DeferredHolder<SoundEvent, SoundEvent> LUTROTH_DEATH = REGISTRY.register("lutroth_death", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "lutroth_death")));
	public static final DeferredHolder<SoundEvent, SoundEvent> LUTROTH_HURT = REGISTRY.register("lutroth_hurt", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "lutroth_hurt")));
	public static final DeferredHolder<SoundEvent, SoundEvent> LUTROTH_ROAR = REGISTRY.register("lutroth_roar", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "lutroth_roar")));
	public static final DeferredHolder<SoundEvent, SoundEvent> LUTROTH_STEP = REGISTRY.register("lutroth_step", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "lutroth_step")));
	/**
	 * Any data or other code that names an event by its full id, such as
	 * minehuntercraftgn:rhenoplos_dash, stops matching if that string is changed here.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> RHENOPLOS_DASH = REGISTRY.register("rhenoplos_dash", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "rhenoplos_dash")));
	public static final DeferredHolder<SoundEvent, SoundEvent> RHENOPLOS_DEATH = REGISTRY.register("rhenoplos_death", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "rhenoplos_death")));
	public static final DeferredHolder<SoundEvent, SoundEvent> RHENOPLOS_HURT = REGISTRY.register("rhenoplos_hurt", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "rhenoplos_hurt")));
	public static final DeferredHolder<SoundEvent, SoundEvent> RHENOPLOS_IMPACT = REGISTRY.register("rhenoplos_impact", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "rhenoplos_impact")));
	public static final DeferredHolder<SoundEvent, SoundEvent> RHENOPLOS_ROAR = REGISTRY.register("rhenoplos_roar", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "rhenoplos_roar")));
	/**
	 * A holder also implements Holder<SoundEvent>, so it can be passed to methods that take a
	 * holder without calling get() first.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> VESPOID_ATTACK = REGISTRY.register("vespoid_attack", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "vespoid_attack")));
	public static final DeferredHolder<SoundEvent, SoundEvent> VESPOID_DEATH = REGISTRY.register("vespoid_death", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "vespoid_death")));
	public static final DeferredHolder<SoundEvent, SoundEvent> VESPOID_HURT = REGISTRY.register("vespoid_hurt", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "vespoid_hurt")));
	/**
	 * A new sound needs one more line of this form with the same string in both places, plus a
	 * sounds.json entry under that id and its audio file. The line has to run before the registry
	 * event, because the register refuses entries after that event has fired.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> SPAWNBOSS = REGISTRY.register("spawnboss", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "spawnboss")));
}
