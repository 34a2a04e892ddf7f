/*
 * Static setters that place a GetUserNameUseCase and a UserRepositoryImpl into
 * ModifyUserInformationActivity fields of the same names.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity;

import kr.co.dralero.valrazo.data.user.UserRepositoryImpl;
import kr.co.dralero.valrazo.domain.user.usecase.GetUserNameUseCase;

public abstract class ModifyUserInformationActivityFields {
    public static void setUserUseCase(ModifyUserInformationActivity uroot, GetUserNameUseCase userUseCase) {
        uroot.userUseCase = userUseCase;
    }

    public static void setUserRepository(ModifyUserInformationActivity uroot, UserRepositoryImpl userRepository) {
        // The parameter has the concrete UserRepositoryImpl type, so only that class or a subclass
        // of it can be supplied.
        uroot.userRepository = userRepository;
    }
}
