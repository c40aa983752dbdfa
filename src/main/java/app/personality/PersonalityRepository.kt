package app.personality

/** The personality store app.assistant.AskEnvisionViewModel is built with (MergedDefinition 10). */
class PersonalityRepository
